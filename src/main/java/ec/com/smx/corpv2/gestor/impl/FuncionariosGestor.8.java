package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.AreaSublugarTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaSublugarTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.FuncionarioRelacionadoDTO;
import ec.com.smx.corpv2.dto.id.CorporativoBaseRevisionID;
import ec.com.smx.corpv2.dto.id.FuncionarioID;
import ec.com.smx.corpv2.dto.id.FuncionarioPersonaLocalizacionID;
import ec.com.smx.corpv2.dto.id.FuncionarioRelacionadoID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IFuncionariosGestor;
import java.util.Collection;
import java.util.Date;
import org.apache.commons.collections.CollectionUtils;

/**
 * Manages a funcionario's links to persona-localizacion pairs, to other funcionarios and to work
 * sublugares. All reads and writes go through dataGestor.
 */
public class FuncionariosGestor implements IFuncionariosGestor {

    private DataGestor dataGestor;

    private FuncionarioDTO funcionario;

    /**
     * Returns TRUE only when both the funcionario (looked up by company and user code) and its
     * persona-localizacion row exist and the row was updated. Otherwise it returns FALSE without
     * writing.
     */
    @Override
    public Boolean actualizarEstadoUsuarioFuncionarioPersonaLocalizacion(Integer codigoCompania, String codigoUsuario, Long codigoPersona, Long codigoLocalizacion, String estadoUsuarioPersonaLocalizacion, String codigoUsuarioAuditoria) throws CorporativoException {
        try {
            Boolean actualizacionExitosa = Boolean.FALSE;
            FuncionarioDTO funcionario = obtenerFuncionarioPorUsuario(codigoCompania, codigoUsuario);
            if (funcionario != null) {
                FuncionarioPersonaLocalizacionDTO funcionarioPersonaLocalizacion = obtenerFuncionarioPersonaLocalizacionExistente(funcionario.getId(), codigoPersona, codigoLocalizacion);
                if (funcionarioPersonaLocalizacion != null) {
                    funcionarioPersonaLocalizacion.setEstado(estadoUsuarioPersonaLocalizacion);
                    funcionarioPersonaLocalizacion.setUserId(codigoUsuarioAuditoria);
                    dataGestor.update(funcionarioPersonaLocalizacion);
                    actualizacionExitosa = Boolean.TRUE;
                }
            }
            return actualizacionExitosa;
        } catch (Exception e) {
            new CorporativoException(e);
        }
        
        return Boolean.FALSE;
    }

    /**
     * Matches on company, funcionario, persona and localizacion. If several rows match, only the
     * first one the iterator yields is returned. Returns null when nothing matches.
     */
    @Override
    public FuncionarioPersonaLocalizacionDTO obtenerFuncionarioPersonaLocalizacionExistente(FuncionarioID funcionarioID, Long codigoPersona, Long codigoLocalizacion) throws CorporativoException {
        FuncionarioPersonaLocalizacionDTO plantillaBusqueda = new FuncionarioPersonaLocalizacionDTO();
        plantillaBusqueda.setId(new FuncionarioPersonaLocalizacionID());
        plantillaBusqueda.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
        plantillaBusqueda.setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
        plantillaBusqueda.setCodigoPersona(codigoPersona);
        plantillaBusqueda.setCodigoLocalizacion(codigoLocalizacion);
        Collection<FuncionarioPersonaLocalizacionDTO> resultados = dataGestor.findObjects(plantillaBusqueda);
        if (CollectionUtils.isNotEmpty(resultados)) {
            return (FuncionarioPersonaLocalizacionDTO) resultados.iterator().next();
        }
        return null;
    }

    /**
     * Builds an active owner-type row without persisting it.
     */
    protected FuncionarioPersonaLocalizacionDTO construirFuncionarioPersonaLocalizacion(FuncionarioID funcionarioID, Long codigoPersona, Long codigoLocalizacion, String idUsuarioActual) {
        FuncionarioPersonaLocalizacionDTO funcionarioPersonaLocalizacion = new FuncionarioPersonaLocalizacionDTO();
        funcionarioPersonaLocalizacion.setId(new FuncionarioPersonaLocalizacionID());
        funcionarioPersonaLocalizacion.getId().setCodigoCompania(funcionarioID.getCodigoCompania());
        funcionarioPersonaLocalizacion.setCodigoFuncionario(funcionarioID.getCodigoFuncionario());
        funcionarioPersonaLocalizacion.setCodigoLocalizacion(codigoLocalizacion);
        funcionarioPersonaLocalizacion.setCodigoPersona(codigoPersona);
        funcionarioPersonaLocalizacion.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
        funcionarioPersonaLocalizacion.setUserId(idUsuarioActual);
        funcionarioPersonaLocalizacion.setTipoRelacionFuncionario(CorporativoConstantes.TIPO_FUNCIONARIO_PROPIETARIO);
        funcionarioPersonaLocalizacion.setCodigoTipoRelacionFuncionario(TiposCatalogoConstantes.TIPO_FUNCIONARIO_PERSONA_LOCALIZACION);
        return funcionarioPersonaLocalizacion;
    }

    /**
     * Creates the link if it is missing and reactivates it if it is inactive. Any other existing
     * link is returned unchanged, userId included.
     */
    @Override
    public FuncionarioRelacionadoDTO registrarFuncionarioRelacionado(FuncionarioID idFuncionarioPropietario, FuncionarioID idFuncionarioRelacionado, String idUsuarioActual) throws CorporativoException {
        try {
            FuncionarioRelacionadoDTO funcionarioRelacionado = obtenerFuncionarioRelacionadoExistente(idFuncionarioPropietario, idFuncionarioRelacionado);
            if (funcionarioRelacionado == null) {
                funcionarioRelacionado = construirFuncionarioRelacionado(idFuncionarioPropietario, idFuncionarioRelacionado, idUsuarioActual);
                dataGestor.create(funcionarioRelacionado);
            } else if (funcionarioRelacionado.getEstado().compareTo(CorporativoConstantes.ESTADO_INACTIVO) == 0){
                funcionarioRelacionado.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                funcionarioRelacionado.setUserId(idUsuarioActual);
                dataGestor.update(funcionarioRelacionado);
            }
            return funcionarioRelacionado;
        } catch (Exception e) {
            throw new CorporativoException(e);
        }
    }

    /**
     * The owner is resolved by user code within the company of the related funcionario. Returns
     * null when no funcionario has that user.
     */
    @Override
    public FuncionarioRelacionadoDTO registrarFuncionarioRelacionado(String idFuncionarioPropietario, FuncionarioID idFuncionarioRelacionado, String idUsuarioActual) throws CorporativoException {
        FuncionarioDTO funcionarioPropietario = this.obtenerFuncionarioPorUsuario(idFuncionarioRelacionado.getCodigoCompania(), idFuncionarioPropietario);
        if (funcionarioPropietario != null) {
            return this.registrarFuncionarioRelacionado(funcionarioPropietario.getId(), idFuncionarioRelacionado, idUsuarioActual);
        }
        return null;
    }

    /**
     * The key takes the company only from the owner. The related id contributes only its
     * codigoFuncionario.
     */
    protected FuncionarioRelacionadoDTO construirFuncionarioRelacionado(FuncionarioID idFuncionarioPropietario, FuncionarioID idFuncionarioRelacionado, String idUsuarioActual) {
        FuncionarioRelacionadoDTO funcionarioRelacionado = new FuncionarioRelacionadoDTO();
        funcionarioRelacionado.setId(new FuncionarioRelacionadoID());
        funcionarioRelacionado.getId().setCodigoCompania(idFuncionarioPropietario.getCodigoCompania());
        funcionarioRelacionado.getId().setCodigoFuncionario(idFuncionarioPropietario.getCodigoFuncionario());
        funcionarioRelacionado.getId().setCodigoFuncionarioRelacionado(idFuncionarioRelacionado.getCodigoFuncionario());
        funcionarioRelacionado.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
        funcionarioRelacionado.setUserId(idUsuarioActual);
        return funcionarioRelacionado;
    }

    /**
     * Uses the same three-part key as construirFuncionarioRelacionado. The caller reads null as
     * "no link yet".
     */
    protected FuncionarioRelacionadoDTO obtenerFuncionarioRelacionadoExistente(FuncionarioID idFuncionarioPropietario, FuncionarioID idFuncionarioRelacionado) {
        FuncionarioRelacionadoDTO plantillaBusqueda = new FuncionarioRelacionadoDTO();
        plantillaBusqueda.setId(new FuncionarioRelacionadoID());
        plantillaBusqueda.getId().setCodigoCompania(idFuncionarioPropietario.getCodigoCompania());
        plantillaBusqueda.getId().setCodigoFuncionario(idFuncionarioPropietario.getCodigoFuncionario());
        plantillaBusqueda.getId().setCodigoFuncionarioRelacionado(idFuncionarioRelacionado.getCodigoFuncionario());
        return (FuncionarioRelacionadoDTO) dataGestor.findUnique(plantillaBusqueda);
    }

    /**
     * Items are processed in order. If one fails, the loop stops, and the items before it have
     * already been written through dataGestor.
     */
    @Override
    public void agregarSublugaresTrabajo(FuncionarioDTO funcionarioDTO) throws CorporativoException {
        if (funcionarioDTO.getTieneFuncionarioAreasSublugarTrabajo()) {
            for (FuncionarioAreaSublugarTrabajoDTO funcionarioAreaSublugarTrabajoDTO : funcionarioDTO.getFuncionarioAreasSublugarTrabajo()) {
                asignarSublugarTrabajo(funcionarioDTO, funcionarioAreaSublugarTrabajoDTO);
            }
        }
    }

    /**
     * Keeps at most one active sublugar assignment per funcionario and closes the old one when the
     * area or sublugar changes. Any failure is rethrown as CorporativoException.
     */
    public void asignarSublugarTrabajo(FuncionarioDTO funcionarioDTO, FuncionarioAreaSublugarTrabajoDTO funcionarioAreaSublugarTrabajoDTO) throws CorporativoException {
        try {
            // Search template: active rows for this company and funcionario.
            BaseVO<FuncionarioAreaSublugarTrabajoDTO> funcionarioAreaSublugarTrabajoVO = new BaseVO<FuncionarioAreaSublugarTrabajoDTO>();
            // The template's id must be a CorporativoBaseRevisionID, or the cast below fails.
            funcionarioAreaSublugarTrabajoVO.setBaseDTO(new FuncionarioAreaSublugarTrabajoDTO());
            ((CorporativoBaseRevisionID) funcionarioAreaSublugarTrabajoVO.getBaseDTO().getId()).setCompanyId(((FuncionarioID) funcionarioDTO.getId()).getCodigoCompania());
            funcionarioAreaSublugarTrabajoVO.getBaseDTO().setCodigoFuncionario(((FuncionarioID) funcionarioDTO.getId()).getCodigoFuncionario());
            // The found row must carry area and sublugar with codigoReferencia, because the
            // comparison below reads both without null checks.
            funcionarioAreaSublugarTrabajoVO.getBaseDTO().setAreaSublugarTrabajoDTO(new AreaSublugarTrabajoDTO());
            funcionarioAreaSublugarTrabajoVO.getBaseDTO().getAreaSublugarTrabajoDTO().setAreaTrabajoDTO(new AreaTrabajoDTO());
            funcionarioAreaSublugarTrabajoVO.getBaseDTO().getAreaSublugarTrabajoDTO().setSubLugarTrabajoDTO(new AreaTrabajoDTO());
            funcionarioAreaSublugarTrabajoVO.getBaseDTO().setEstado(Boolean.TRUE);
            // Logs the key of the active-assignment lookup before it runs.
            CorporativoLogger.LOG.info("Codigo compania:{}, codigo funcionario:{}", ((FuncionarioID) funcionarioDTO.getId()).getCodigoCompania(), ((FuncionarioID) funcionarioDTO.getId()).getCodigoFuncionario());

            // Looks for the funcionario's current active assignment. Every input check below runs
            // after this lookup.
            FuncionarioAreaSublugarTrabajoDTO funcionarioAreaSublugarTrabajoActual = (FuncionarioAreaSublugarTrabajoDTO) dataGestor.findUnique(funcionarioAreaSublugarTrabajoVO);
            // The CorporativoException thrown by these checks is wrapped again by the catch at the
            // end of the method.
            if (funcionarioAreaSublugarTrabajoDTO.getCodigoReferenciaAreaTrabajo() == null) {
                throw new CorporativoException("El codigo de referencia del area de trabajo no puede ser nulo para el objeto de tipo FuncionarioAreaSublugarTrabajoDTO");
            }
            if (funcionarioAreaSublugarTrabajoDTO.getCodigoReferenciaSublugarTrabajo() == null) {
                throw new CorporativoException("El codigo referencia sublugar de trabajo no puede ser nulo para el objeto de tipo FuncionarioAreaSublugarTrabajoDTO");
            }
            if (funcionarioAreaSublugarTrabajoDTO.getBeginRevisionDate() == null) {
                throw new CorporativoException("La fecha de ingreso del funcionario al sublugar de trabajo no puede ser nula");
            }
            if (funcionarioAreaSublugarTrabajoDTO.getEstado() == null) {
                funcionarioAreaSublugarTrabajoDTO.setEstado(Boolean.TRUE);
            }

            // With no active assignment, the incoming row is created as open, so any end date sent
            // by the caller is dropped.
            if (funcionarioAreaSublugarTrabajoActual == null) {
                funcionarioAreaSublugarTrabajoDTO.setEndRevisionDate(null);
                // Same area and same sublugar: the incoming row is never created. Only the current
                // row can change, and only when an end date is given.
                crearSublugarTrabajo(funcionarioDTO, funcionarioAreaSublugarTrabajoDTO);
            } else if (funcionarioAreaSublugarTrabajoActual.getAreaSublugarTrabajoDTO().getAreaTrabajoDTO().getCodigoReferencia().equals(funcionarioAreaSublugarTrabajoDTO.getCodigoReferenciaAreaTrabajo())
                    && funcionarioAreaSublugarTrabajoActual.getAreaSublugarTrabajoDTO().getSubLugarTrabajoDTO().getCodigoReferencia().equals(funcionarioAreaSublugarTrabajoDTO.getCodigoReferenciaSublugarTrabajo())) {
                if (funcionarioAreaSublugarTrabajoDTO.getEndRevisionDate() != null) {
                    // The end date may equal the begin date, because after() is strict. For
                    // example, begin 10 Mar with end 10 Mar passes, but end 9 Mar throws.
                    if (funcionarioAreaSublugarTrabajoActual.getBeginRevisionDate().after(funcionarioAreaSublugarTrabajoDTO.getEndRevisionDate())) {
                        CorporativoLogger.LOG.info("Codigo funcionario:{}, codigo area trabajo:{}, codigo sublugar trabajo:{}, fecha inicio:{}, fecha fin:{}"
                                , funcionarioAreaSublugarTrabajoDTO.getCodigoFuncionario()
                                , funcionarioAreaSublugarTrabajoDTO.getCodigoAreaTrabajo()
                                , funcionarioAreaSublugarTrabajoDTO.getCodigoAreaSublugarTrabajo()
                                , funcionarioAreaSublugarTrabajoActual.getBeginRevisionDate()
                                , funcionarioAreaSublugarTrabajoDTO.getEndRevisionDate());
                        throw new CorporativoException("La fecha de finalizacion del sublugar de trabajo (" + funcionarioAreaSublugarTrabajoDTO.getEndRevisionDate() + ") tiene que ser mayor de la fecha de inicio en el sublugar (" + funcionarioAreaSublugarTrabajoActual.getBeginRevisionDate() + ")");
                    }
                    // Closes the current assignment as of the given end date.
                    funcionarioAreaSublugarTrabajoActual.setEstado(Boolean.FALSE);
                    funcionarioAreaSublugarTrabajoActual.setUserId(funcionarioDTO.getUserId());
                    funcionarioAreaSublugarTrabajoActual.setEndRevisionDate(funcionarioAreaSublugarTrabajoDTO.getEndRevisionDate());
                    dataGestor.update(funcionarioAreaSublugarTrabajoActual);
                }
            } else {
                // A different area or sublugar: the current row is closed first and the new one is
                // created after it.
                funcionarioAreaSublugarTrabajoActual.setEstado(Boolean.FALSE);
                funcionarioAreaSublugarTrabajoActual.setUserId(funcionarioDTO.getUserId());
                //Actualizamos el antiguo registro
                if (funcionarioAreaSublugarTrabajoDTO.getEndRevisionDate() != null) {
                    funcionarioAreaSublugarTrabajoActual.setEndRevisionDate(funcionarioAreaSublugarTrabajoDTO.getEndRevisionDate());
                } else {
                    // With no end date sent, the old row is closed as of now.
                    funcionarioAreaSublugarTrabajoActual.setEndRevisionDate(new Date());
                }
                dataGestor.update(funcionarioAreaSublugarTrabajoActual);
                //creamos el nuevo registro que se inicia en la fecha actual
                funcionarioAreaSublugarTrabajoDTO.setBeginRevisionDate(new Date());
                // Links the new row to the revision it replaces, which keeps a chain of
                // assignments per funcionario.
                funcionarioAreaSublugarTrabajoDTO.setPreviousRevisionId(((CorporativoBaseRevisionID) funcionarioAreaSublugarTrabajoActual.getId()).getRevisionId());
                funcionarioAreaSublugarTrabajoDTO.setUserId(funcionarioDTO.getUserId());
                crearSublugarTrabajo(funcionarioDTO, funcionarioAreaSublugarTrabajoDTO);
            }
        } catch (Exception e) {
            throw new CorporativoException(e);
        }
    }

}
