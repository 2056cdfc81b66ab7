package ec.com.smx.corpv2.gestor;

import ec.com.smx.corpv2.dto.DefinicionGrupoImpresoraDTO;
import ec.com.smx.corpv2.dto.DefinicionImpresoraDTO;
import ec.com.smx.corpv2.dto.GrupoImpresoraDTO;
import ec.com.smx.corpv2.dto.VistaDefinicionImpresoraDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.GrupoImpresoraID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.vo.DefinicionImpresoraVO;

import java.util.Collection;

/**
 * Printer definitions and printer groups. The two obtenerImpresoras overloads differ in arity and
 * in result type. Called with group and work-area IDs, they return DefinicionGrupoImpresoraDTO;
 * called with user data, they return DefinicionImpresoraDTO. The user is a Long idUsuario in
 * findImpresoras but an Integer idEntidad in the other lookups. Swapped arguments still compile in
 * several places: idEntidad and idPuntoVenta in obtenerImpresorasFuncionario are both Integer. In
 * the five-argument obtenerImpresoras, idEntidad and idEmpresa share Integer, and idTipoUsuario
 * and codigoSistema share String. Only actualizarDefinicionImpresora takes a VO; group create and
 * update take GrupoImpresoraDTO.
 */
public interface IImpresorasGestor {

	/**
	 * actualizarDefinicionImpresora
	 * Actualiza los datos de una impresora 
	 * 
	 * @param definicionImpresoraVO
	 * @throws CorporativoException 
	 */
	public void actualizarDefinicionImpresora(DefinicionImpresoraVO definicionImpresoraVO) throws CorporativoException;

	/**
	 * actualizarGrupoImpresora
	 * Actualiza un grupo de impresoras
	 * 
	 * @param grupoImpresoraDTO
	 * @throws CorporativoException 
	 */
	public void actualizarGrupoImpresora(GrupoImpresoraDTO grupoImpresoraDTO) throws CorporativoException;

	/**
	 * crearGrupoImpresora
	 * Crea  el grupo de impresoras y los detalles del grupo de impresoras para asignar la denominacion a cada grupo
	 * 
	 * @param grupoImpresoraDTO
	 * @throws CorporativoException 
	 */
	public void crearGrupoImpresora(GrupoImpresoraDTO grupoImpresoraDTO) throws CorporativoException;

	/**
	 * obtenerImpresoras
	 * El objetivo de este metodo es obtener una lista de las impresoras configuradas para 
	 * un funcionario.
	 * 
	 * @param grupoImpresoraID
	 *            ID del grupo de impresora.
	 * @param areaTrabajoID
	 *            ID del area de trabajo.
	 * @return
	 */
	public Collection<DefinicionGrupoImpresoraDTO> obtenerImpresoras(GrupoImpresoraID grupoImpresoraID, AreaTrabajoID areaTrabajoID) throws CorporativoException;

	/**
	 * findImpresoras
	 * Obtiene informacion de las impresoras disponibles de acuerdo a los parametros especificados
	 * 
	 * @param idUsuario
	 *            Id del usuario
	 * @param idTipoSistema
	 *            Id tipo de sistema
	 * @param idGrupoImpresora
	 *            Id del grupo de impresora
	 * @return
	 */
	public Collection<DefinicionImpresoraDTO> findImpresoras(Long idUsuario, String idTipoSistema, Integer idGrupoImpresora) throws CorporativoException;

	/**
	 * obtenerImpresoras
	 * Obtiene informacion de las impresoras disponibles de acuerdo a los parametros especificados
	 * 
	 * @param idEntidad
	 *            Id de la entidad usuario
	 * @param idLocalizacion
	 *            Id localizacion del usuario
	 * @param idTipoUsuario
	 *            Tipo de usuario
	 * @param idEmpresa
	 *            Id de la empresa
	 * @param codigoSistema
	 *            Id del sistema
	 * @return
	 */
	public Collection<DefinicionImpresoraDTO> obtenerImpresoras(Integer idEntidad, Long idLocalizacion, String idTipoUsuario, Integer idEmpresa, String codigoSistema) throws CorporativoException;

	/**
	 * obtenerImpresorasFuncionario
	 * Obtiene las impresoras configuradas para un funcionario segun su punto de venta
	 * 
	 * @param idEntidad
	 *            Id de la funcionario
	 * @param idPuntoVenta
	 *            Id punto de venta
	 * @param codigoSistema
	 *            Id del sistema
	 * @return
	 */
	public Collection<VistaDefinicionImpresoraDTO> obtenerImpresorasFuncionario(Integer idEntidad,Integer idPuntoVenta, String codigoSistema) throws CorporativoException;

	/**
	 * Método transaccional para actualizar las impresoras de los funcionarios
	 * @param vistaDefinicionImpresoraDTO
	 */
	public void transActualizarImpresorasFuncionarios(VistaDefinicionImpresoraDTO vistaDefinicionImpresoraDTO) throws CorporativoException;
}
