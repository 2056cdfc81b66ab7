package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.dto.DatoCorpCabeceraIntegracionIcorpDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.io.IOException;
import java.util.Collection;

/**
 * Exceptions differ per method. crearLugarSubLugarTrabajo throws IOException rather than
 * CorporativoException. migrarFuncionariosPerfil declares no checked exception at all, so its
 * failures reach callers only as unchecked exceptions. The integration methods take
 * tipoEjecucionIntegracion as an Integer. integrarDatosSistarIcorp and actualizarDatosCorpSistar
 * receive no nombreAplicacion, unlike integrarDatosCorpSistar and actualizarCrearDatosCorp.
 */
public interface ICorporativoTareasProgramadasGestor {

	/**
	 * Metodo para crear el lugar y sublugar de trabajo.
	 * @param codigoLugarTrabajo
	 * @param nombreAreaTrabajo
	 * @param nombreLugarTrabajo
	 */
	public void crearLugarSubLugarTrabajo(Integer codigoLugarTrabajo, String nombreAreaTrabajo, String nombreLugarTrabajo ) throws IOException;

	/**
	 * Obtiene el la informacion referente a areas de trabajo y tipos de funcionarios a ser  migrados
	 * a los enterprise que todavia no lo tienen
	 * @param codigoLugarTrabajo
	 * @param nombreProgramador
	 * @param nombreAplicacion
	 * @return void
	 */
	public void migrarFuncionariosPerfil(Integer codigoLugarTrabajo, String nombreProgramador, String nombreAplicacion);
	/**
	 * Actualiza los datos de integracion de Icorp a Sistar del local asociado al area de trabajo cabecera de integracion Icorp no afectadas,
	 * luego llama al procedimiento que ejecuta la integracion de Icorp a Sistar
	 * @param Integer codigoLugarTrabajo, String codigoProgramador, String nombreAplicacion, Integer tipoEjecucionIntegracion
	 * @return void
	 */
	public void integrarDatosCorpSistar(Integer codigoLugarTrabajo, String codigoProgramador, String nombreAplicacion, Integer tipoEjecucionIntegracion) throws CorporativoException;

	/**
	 * La tarea crea los datos de integracion Sistar a Icorp de los locales barridos en la tabla 013 de sistar en la cabecera de integracion sistar
	 * @param Integer codigoLugarTrabajo, String codigoProgramador, Integer tipoEjecucionIntegracion
	 * @return void
	 */
	public void integrarDatosSistarIcorp(Integer codigoLugarTrabajo, String codigoProgramador, Integer tipoEjecucionIntegracion) throws CorporativoException;

	/**
	 * La tarea barre los datos de la tabla areatrabajo con estados indeterminados que salen de
	 * 			los orquestadores integraSoaSistarIcorp y se han ido creando reiteradamente para actualizarlos a los datos de las
	 * 			cabeceras intagracion Icorp desde Corpv2 y actualiza los datos de los  codigos JDE en corpv2 luego llama
	 * 			al procedimiento de integracion Icorp a Sistar
	 * @param Integer codigoLugarTrabajo, String codigoProgramador, String nombreAplicacion, Integer tipoEjecucionIntegracion
	 * @return void
	 */
	public void actualizarCrearDatosCorp(Integer codigoLugarTrabajo, String codigoProgramador, String nombreAplicacion, Integer tipoEjecucionIntegracion) throws CorporativoException;

	/**
	 * La tarea crea los datos de integracion Sistar a Icorp de los locales barridos en la tabla 013 de sistar en la cabecera de integracion sistar e inmediatamente llama al procedimiento de integracion sistar a icorp
	 * @param Integer codigoLugarTrabajo, String codigoProgramador, Integer tipoEjecucionIntegracion
	 * @return void
	 */
	public void actualizarDatosCorpSistar(Integer codigoLugarTrabajo, String codigoProgramador, Integer tipoEjecucionIntegracion) throws CorporativoException;

	/**
	 * Obtiene la cabecera de integracion Icorp para luego hacer un update de los indicadores previo proceso de verificacion en las tareas programadas
	 * @param datoCorpCabeceraIntegracionIcorpDTO
	 * @return Collection<DatoCorpCabeceraIntegracionIcorpDTO>
	 */
	public Collection<DatoCorpCabeceraIntegracionIcorpDTO> obtenerDatosCabeceraIntegracionIcorp(DatoCorpCabeceraIntegracionIcorpDTO datoCorpCabeceraIntegracionIcorpDTO) throws CorporativoException;
}
