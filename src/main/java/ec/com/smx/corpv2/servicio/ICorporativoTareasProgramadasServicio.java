/*
 * Declares scheduled-task entry points, each taking a company code and a userId. The integration
 * and update methods also take a record count as Integer.
 */
package ec.com.smx.corpv2.servicio;

import ec.com.smx.corpv2.dto.DatoCorpCabeceraIntegracionIcorpDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.io.IOException;
import java.util.Collection;

/**
 * Servicios de tareas programadas: carga de lugares de trabajo, migracion de perfiles e integracion con SISTAR.
 */
public interface ICorporativoTareasProgramadasServicio {

	/**
	 * Also declares IOException; it is the only member here that does.
	 */
	void crearLugarSubLugarTrabajo(Integer codigoCompania, String userId,
			String pathEntrada) throws CorporativoException, IOException;

	/**
	 * Takes a pathEntrada like crearLugarSubLugarTrabajo but declares no checked exceptions.
	 */
	void migrarFuncionariosPerfil(Integer codigoCompania, String userId, String pathEntrada);

	/**
	 * tipoCliente appears only on this method and actualizarCrearDatosCorp.
	 */
	void integrarDatosCorpSistar(Integer codigoCompania, String userId, String tipoCliente,
			Integer cantidadRegistros) throws CorporativoException;

	void integrarDatosSistarICorp(Integer codigoCompania, String userId,
			Integer cantidadRegistros) throws CorporativoException;

	void actualizarCrearDatosCorp(Integer codigoCompania, String userId, String tipoCliente,
			Integer cantidadRegistros) throws CorporativoException;

	void actualizarDatosCorpSistar(Integer codigoCompania, String userId,
			Integer cantidadRegistros) throws CorporativoException;

	/**
	 * Takes a DatoCorpCabeceraIntegracionIcorpDTO and returns a collection of the same type; it is
	 * the only member with a return value.
	 */
	Collection<DatoCorpCabeceraIntegracionIcorpDTO> obtenerDatosCabeceraIntegracionIcorp(
			DatoCorpCabeceraIntegracionIcorpDTO datoCorpCabeceraIntegracionIcorpDTO) throws CorporativoException;

}
